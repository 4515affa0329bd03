// Stand-in for the speech SDK's (iFlytek MSC) init callback: told the engine's init result code.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

// Stand-in for the image loader's bitmap transformation, applied to a loaded image. Nothing loads
// here (see Picasso), so it has no members.
package com.squareup.picasso;

public interface Transformation {
}

/*
 * Base for objects that build a filter's view from data of type T and the current QueryFilter. The
 * constructor keeps the context, gets a LayoutInflater through an intercepted getSystemService
 * call and reads the display metrics once. Subclasses use inflater, data and queryFilter in
 * createView and dpToPx for sizes. The one-argument constructor leaves data and queryFilter null.
 */
package com.sankuai.meituan.search.result.selector.filter.common;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.hydra.runtime.Transformer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.aspect.AspectInterceptor;
import com.sankuai.meituan.model.datarequest.QueryFilter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class AbstractFilterViewGenerator<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer and reused by every constructor call; it stays null if
     * a patch takes over that initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Read by dpToPx, so it must be set before any conversion.
     */
    private DisplayMetrics displayMetrics;
    protected T data;
    protected Context context;
    protected LayoutInflater inflater;
    protected QueryFilter queryFilter;

    public abstract View createView(View view, ViewGroup viewGroup);

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a4d53f1b07639517ca4d79f22ab73c18", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a4d53f1b07639517ca4d79f22ab73c18", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AbstractFilterViewGenerator.java", AbstractFilterViewGenerator.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("401", "getSystemService", "android.content.Context", "java.lang.String", "arg0", "", "java.lang.Object"), 23);
    }

    public AbstractFilterViewGenerator(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a1f0b03a68d4ccbf764b10b6276f93c3", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a1f0b03a68d4ccbf764b10b6276f93c3", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        // The join point carries this object, the context as target and the service name, so the
        // advice can inspect target and arguments.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, context, "layout_inflater");
        // For layout_inflater the advice takes its plain path; a Throwable there yields null,
        // leaving inflater null.
        LayoutInflater inflater = (LayoutInflater) getSystemService_aroundBody1$advice(this, context, "layout_inflater", point, AspectInterceptor.aspectOf(), (ProceedingJoinPoint) point);
        // Hands the inflater and this class's name to the Transformer runtime before it is stored.
        Transformer.collectInflater("com.sankuai.meituan.search.result.selector.filter.common.AbstractFilterViewGenerator", inflater);
        this.inflater = inflater;
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    private static final Object getSystemService_aroundBody0(AbstractFilterViewGenerator generator, Context context, String name, JoinPoint point) {
        return context.getSystemService(name);
    }

    // Connectivity and wifi services are looked up through the application context
    private static final Object getSystemService_aroundBody1$advice(AbstractFilterViewGenerator generator, Context context, String name, JoinPoint point, AspectInterceptor aspect, ProceedingJoinPoint proceedingPoint) {
        // If the target is an Application, or the name is any other service, control drops to the
        // plain lookup below; a null application context also falls through, and an exception in
        // the redirected lookup returns null.
        Object service;
        if (proceedingPoint != null && !(proceedingPoint.getTarget() instanceof Application)) {
            Object[] args = proceedingPoint.getArgs();
            if (args != null && args.length > 0 && args[0] instanceof String) {
                String serviceName = (String) args[0];
                if (TextUtils.equals(serviceName, "connectivity") || TextUtils.equals(serviceName, "wifi")) {
                    service = null;
                    try {
                        Context target = (Context) proceedingPoint.getTarget();
                        if (target != null && target.getApplicationContext() != null) {
                            return target.getApplicationContext().getSystemService(serviceName);
                        }
                    } catch (Exception e) {
                        return service;
                    }
                }
            }
        }
        // Any Throwable from the plain lookup is swallowed, so callers get null, not an exception.
        service = null;
        try {
            service = getSystemService_aroundBody0(generator, context, name, proceedingPoint);
        } catch (Throwable e) {
        }
        return service;
    }

    public AbstractFilterViewGenerator(Context context, T t, QueryFilter queryFilter) {
        this(context);
        // this(context), with its own patch check, has already run; a patch here skips only
        // storing data and queryFilter.
        if (PatchProxy.isSupport(new Object[]{context, t, queryFilter}, this, changeQuickRedirect, false, "ddc2baa4cb16fd7ed1c88dfbad591545", 6917529027641081856L, new Class[]{Context.class, Object.class, QueryFilter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, t, queryFilter}, this, changeQuickRedirect, false, "ddc2baa4cb16fd7ed1c88dfbad591545", new Class[]{Context.class, Object.class, QueryFilter.class}, Void.TYPE);
            return;
        }
        this.data = t;
        this.queryFilter = queryFilter;
    }

    public void reset() {
    }

    public final int dpToPx(int i) {
        // Multiplies by density and truncates: with density 2.75, dpToPx(10) gives 27.5, cast to
        // 27.
        return (int) (this.displayMetrics.density * i);
    }
}

/*
 * Adds nothing to BaseBinderStub; its constructor only passes the interface descriptor up.
 */
package app.ads.internal;

import app.binder.BaseBinderStub;

/**
 * The ad SDK's name for BaseBinderStub.
 */
public abstract class BinderStub extends BaseBinderStub {

    public BinderStub(String descriptor) {
        super(descriptor);
    }
}

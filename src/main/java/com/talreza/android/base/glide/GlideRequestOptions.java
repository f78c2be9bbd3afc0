/*
 * Narrows the return type of Glide's request options to GlideRequestOptions so that chained calls
 * keep the subtype. Most overrides call the parent method of the same name and cast the result.
 * clone, j, o and w route elsewhere, and applyRequestOptions adds an already typed entry point for
 * apply.
 */
package com.talreza.android.base.glide;

import com.bumptech.glide.Priority;

import bitmap.DownsampleStrategy;

import load.DiskCacheStrategy;
import load.OptionKey;
import load.Transformation;

import request.BaseRequestOptions;
import request.RequestOptionsImpl;

import signature.SignatureKey;

/**
 * Request options whose overridden calls hand back this type.
 */
public final class GlideRequestOptions extends RequestOptionsImpl {

    @Override
    public BaseRequestOptions A(boolean value) {
        return (GlideRequestOptions) super.A(value);
    }

    /**
     * This is not an override. It returns GlideRequestOptions directly, so callers need no cast,
     * and it runs the same parent apply as the override below.
     */
    public GlideRequestOptions applyRequestOptions(
            BaseRequestOptions<?> toApply) {
        return (GlideRequestOptions) super.apply(toApply);
    }

    @Override
    public BaseRequestOptions apply(
            BaseRequestOptions<?> o) {
        return (GlideRequestOptions) super.apply(o);
    }

    @Override
    public BaseRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy comes from the parent's e_5 rather than Object.clone, so this method shares one
        // copy path with e_5 below.
        return (GlideRequestOptions) super.e_5();
    }

    @Override
    public BaseRequestOptions e_5() {
        return (GlideRequestOptions) super.e_5();
    }

    @Override
    public BaseRequestOptions decode(
            Class resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public BaseRequestOptions g(
            DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.g(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions h(
            SignatureKey signature) {
        return (GlideRequestOptions) super.h(signature);
    }

    @Override
    public BaseRequestOptions j() {
        // G is set on this instance and the same instance is returned, with no call to the
        // parent's j.
        G = true;
        return this;
    }

    @Override
    public BaseRequestOptions k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public BaseRequestOptions l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public BaseRequestOptions m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public BaseRequestOptions o(int size) {
        // One size fills both arguments, so o(100) becomes override(100, 100), which then goes
        // through the cast in override.
        return (GlideRequestOptions) override(size, size);
    }

    @Override
    public BaseRequestOptions override(int height, int width) {
        return (GlideRequestOptions) super.override(height, width);
    }

    @Override
    public BaseRequestOptions q(int value) {
        return (GlideRequestOptions) super.q(value);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public BaseRequestOptions set(OptionKey option,
                                  Object value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public BaseRequestOptions u(
            DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.u(strategy);
    }

    @Override
    public BaseRequestOptions v(
            boolean value) {
        return (GlideRequestOptions) super.v(value);
    }

    @Override
    public BaseRequestOptions w(
            Transformation transformation) {
        // Passes true to the inherited x instead of calling super.w, matching w in
        // GlideRequestBuilder.
        return (GlideRequestOptions) x(transformation, true);
    }
}

/*
 * Narrows the return type of Glide's request builder so that chained option and load calls keep
 * this subtype. Most overrides forward to the parent method of the same name and cast the result,
 * so a caller can keep chaining without casts of its own. The load overloads, N, apply, e_5, j and
 * w instead route to other methods, as noted where each one sits.
 */
package com.talreza.android.base.glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;

import bitmap.DownsampleStrategy;

import glide.Glide;
import glide.GlideRequestManager;

import load.DiskCacheStrategy;
import load.OptionKey;
import load.Transformation;

import request.BaseRequestOptions;
import request.RequestListener;

import signature.SignatureKey;

/**
 * Request builder whose overridden calls hand back this type.
 *
 * @param <TranscodeType> the type of the loaded resource
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder {

    /**
     * All four arguments pass to the parent unchanged, and the transcodeClass argument binds
     * TranscodeType for this builder.
     */
    public GlideRequestBuilder(
            GlideRequestManager requestManager,
            Glide glide,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(requestManager, glide, transcodeClass, context);
    }

    @Override
    public BaseRequestOptions A(boolean value) {
        // Each cast like this one throws ClassCastException if the parent hands back an object
        // that is not a GlideRequestBuilder.
        return (GlideRequestBuilder<TranscodeType>) super.A(value);
    }

    @Override
    public com.bumptech.glide.RequestBuilder<TranscodeType> C(
            RequestListener newRequestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.C(newRequestListener);
    }

    @Override
    public com.bumptech.glide.RequestBuilder<TranscodeType> D_2(
            BaseRequestOptions options) {
        return (GlideRequestBuilder<TranscodeType>) super.D_2(options);
    }

    @Override
    public com.bumptech.glide.RequestBuilder<TranscodeType> load(Uri uri) {
        // Both load overloads and N call P instead of the super method of the same name, so the
        // parent's own body for these names is not run from here.
        return (GlideRequestBuilder<TranscodeType>) P(uri);
    }

    @Override
    public com.bumptech.glide.RequestBuilder<TranscodeType> N(Object model) {
        return (GlideRequestBuilder<TranscodeType>) P(model);
    }

    @Override
    public com.bumptech.glide.RequestBuilder<TranscodeType> load(String string) {
        return (GlideRequestBuilder<TranscodeType>) P(string);
    }

    @Override
    public com.bumptech.glide.RequestBuilder<TranscodeType> R(
            com.bumptech.glide.RequestBuilder request) {
        return (GlideRequestBuilder<TranscodeType>) super.R(request);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The copy comes from the parent's clone. e_5 below returns this method's result, so both
        // copy paths share one implementation.
        GlideRequestBuilder<TranscodeType> result =
                (GlideRequestBuilder<TranscodeType>) super.clone();
        return result;
    }

    @Override
    public  BaseRequestOptions apply(
            BaseRequestOptions o) {
        // apply forwards to the parent's D_2, the same call the D_2 override makes, so both names
        // reach one implementation.
        return (GlideRequestBuilder) super.D_2(o);
    }

    @Override
    public  BaseRequestOptions c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public  BaseRequestOptions e_5() {
        return clone();
    }

    @Override
    public  BaseRequestOptions decode(
            Class resourceClass) {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public  BaseRequestOptions g(
            DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.g(downsampleStrategy);
    }

    @Override
    public  BaseRequestOptions h(
            SignatureKey signature) {
        return (GlideRequestBuilder) super.h(signature);
    }

    @Override
    public  BaseRequestOptions j() {
        // Unlike the other overrides, this sets the inherited field G on this builder and returns
        // the same builder, and the parent's j is never called.
        G = true;
        return this;
    }

    @Override
    public  BaseRequestOptions k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public  BaseRequestOptions l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public  BaseRequestOptions m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public  BaseRequestOptions override(int height, int width) {
        // Arguments go to the parent in the order received, height first and then width.
        return (GlideRequestBuilder) super.override(height, width);
    }

    @Override
    public  BaseRequestOptions q(int value) {
        return (GlideRequestBuilder) super.q(value);
    }

    @Override
    public  BaseRequestOptions priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public  BaseRequestOptions set(OptionKey option,
                                   Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public  BaseRequestOptions u(
            DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.u(strategy);
    }

    @Override
    public  BaseRequestOptions v(
            boolean value) {
        return (GlideRequestBuilder) super.v(value);
    }

    @Override
    public  BaseRequestOptions w(
            Transformation transformation) {
        // Calls x with true instead of super.w, the same pattern that w in GlideRequestOptions
        // uses.
        return (GlideRequestBuilder) x(transformation, true);
    }
}

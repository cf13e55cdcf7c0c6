package co.ixsara.theanfieldwrap.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import q4.l_2;

import z4.a_2;

/**
 * Typed request whose overrides only cast the parent's result, so chained calls keep returning
 * GlideRequest and callers never cast.
 */
public class GlideRequest<TranscodeType> extends com.bumptech.glide.j_2<TranscodeType> {
    GlideRequest(@NonNull com.bumptech.glide.c_2 glide, @NonNull com.bumptech.glide.k_2 requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> j0(z4.g_2<TranscodeType> transcodeTypeRequestListener) {
        // Each override below calls the parent method and narrows its return type. Arguments and
        // behaviour are unchanged, so a new parent method needs the same kind of override here.
        return (GlideRequest<TranscodeType>) super.j0(transcodeTypeRequestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull a_2<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.a(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // The clone keeps the subclass type, so the cast holds as long as the parent's clone
        // copies the runtime class.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> f(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.f(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> g(@NonNull j4.j_2 strategy) {
        return (GlideRequest<TranscodeType>) super.g(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> h(@NonNull l_2 transformation) {
        return (GlideRequest<TranscodeType>) super.h(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> y0(@Nullable z4.g_2<TranscodeType> transcodeTypeRequestListener) {
        return (GlideRequest<TranscodeType>) super.y0(transcodeTypeRequestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> z0(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.z0(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> A0(@Nullable String url) {
        return (GlideRequest<TranscodeType>) super.A0(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> N() {
        return (GlideRequest<TranscodeType>) super.N();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> O() {
        return (GlideRequest<TranscodeType>) super.O();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> P() {
        return (GlideRequest<TranscodeType>) super.P();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> T(int width, int height) {
        // Width and height are passed through untouched, with no range check here.
        return (GlideRequest<TranscodeType>) super.T(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> U(int resourceId) {
        return (GlideRequest<TranscodeType>) super.U(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> V(@NonNull com.bumptech.glide.g_2 priority) {
        return (GlideRequest<TranscodeType>) super.V(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> Z(@NonNull g4.g_2<Y> option, @NonNull Y y) {
        return (GlideRequest<TranscodeType>) super.Z(option, y);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> b0(@NonNull g4.f_2 key) {
        return (GlideRequest<TranscodeType>) super.b0(key);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> c0(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.c0(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> d0(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.d0(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> e0(@NonNull g4.l_2<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.e0(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> i0(boolean isEnabled) {
        return (GlideRequest<TranscodeType>) super.i0(isEnabled);
    }
}

/*
 * Subclasses Glide's RequestBuilder so that chained option calls keep returning GlideRequest
 * instead of the base builder type. Each override only forwards to the superclass and casts the
 * result back. The cast holds because the builder methods return this same object or, for clone, a
 * copy of the same runtime class. Instances are made by GlideRequestManager.as, which passes in
 * its own Glide and context.
 */
package co.ixsara.theanfieldwrap.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;

public class GlideRequest<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {
    /**
     * Package-private, so code outside this package gets instances only through
     * GlideRequestManager.
     */
    GlideRequest(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> transcodeTypeRequestListener) {
        // Adds a listener alongside any already set, unlike listener(), which replaces them.
        return (GlideRequest<TranscodeType>) super.addListener(transcodeTypeRequestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder's own options.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Gives an independent builder, so one configured request can be reused for several loads
        // without each changing the others.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Sets the class Glide decodes into before transcoding to TranscodeType.
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy transformation) {
        return (GlideRequest<TranscodeType>) super.downsample(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> transcodeTypeRequestListener) {
        return (GlideRequest<TranscodeType>) super.listener(transcodeTypeRequestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String url) {
        // A String argument resolves to this more specific overload rather than load(Object).
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // Optional transformations are skipped, not failed, for resource types that have no
        // matching transformation.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Sizes are in pixels and replace the size taken from the target.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        // Drawable resource id shown while the load runs.
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y y) {
        // The value type Y must match the type declared by the option.
        return (GlideRequest<TranscodeType>) super.set(option, y);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
        // The key is mixed into the cache key, so changing it forces a fresh load instead of a
        // cached result.
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Scales the target size, e.g. 0.5 loads a 400×300 target at 200×150.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // true bypasses the memory cache for this request only.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean isEnabled) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(isEnabled);
    }
}

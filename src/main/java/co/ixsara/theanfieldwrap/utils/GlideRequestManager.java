/*
 * Subclasses Glide's RequestManager so that every builder it creates is a GlideRequest and its
 * stored default options are a GlideRequestOptions. Builders are created in as(). asBitmap,
 * asDrawable and loadString rely on the superclass routing through as(), which is why their casts
 * hold.
 */
package co.ixsara.theanfieldwrap.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GlideRequestManager extends com.bumptech.glide.RequestManager {
    public GlideRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle, @NonNull com.bumptech.glide.manager.RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Reuses the parent's fields glide and context, so the new request is bound to the same instances as
        // this manager.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            // Options already of the subclass are stored as they are; others are applied onto a
            // new GlideRequestOptions, which keeps their values while giving the subclass type.
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadString(@Nullable String string) {
        // Same as the superclass's load(String), which starts from asDrawable(), so the result is
        // a Drawable request.
        return (GlideRequest<Drawable>) super.load(string);
    }
}

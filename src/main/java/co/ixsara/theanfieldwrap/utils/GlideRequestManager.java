package co.ixsara.theanfieldwrap.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Request manager that hands out GlideRequest instead of the parent request type, so the typed
 * chain starts here.
 */
public class GlideRequestManager extends com.bumptech.glide.k_2 {
    public GlideRequestManager(@NonNull com.bumptech.glide.c_2 glide, @NonNull w4.h_2 lifecycle, @NonNull w4.m_2 requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Reuses the parent's fields n and o, so the new request is bound to the same instances as
        // this manager.
        return new GlideRequest<>(n, this, resourceClass, o);
    }

    @Override
    protected void x(@NonNull z4.h_2 options) {
        // Options are always stored as GlideRequestOptions; any other kind is copied into a fresh
        // instance first.
        if (options instanceof GlideRequestOptions) {
            super.x((GlideRequestOptions) options);
        } else {
            super.x(new GlideRequestOptions().a(options));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> c() {
        return (GlideRequest<Bitmap>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> d() {
        return (GlideRequest<Drawable>) super.d();
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadString(@Nullable String string) {
        // A null string is forwarded as is.
        return (GlideRequest<Drawable>) super.i(string);
    }
}

package co.ixsara.theanfieldwrap.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type of the app's typed Glide requests (GlideRequestManager keeps its options as one).
 */
public final class GlideRequestOptions extends RequestOptions {
}

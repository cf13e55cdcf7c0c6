/*
 * Fills the four view fields of a DownloadsFragment from its root view, checking each id and class
 * and throwing on a mismatch. unbind nulls the same four fields and may be called only once.
 */
package co.ixsara.theanfieldwrap.downloads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

public class DownloadsFragment_ViewBinding implements Unbinder {
    private DownloadsFragment target;

    public DownloadsFragment_ViewBinding(DownloadsFragment target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.txtDownloadsTitle = Utils.findRequiredViewAsType(source, R.id.txt_downloads_title, "field 'txtDownloadsTitle'", TextView.class);
        target.rvDownloads = Utils.findRequiredViewAsType(source, R.id.rv_downloads, "field 'rvDownloads'", RecyclerView.class);
        target.txtNoDownloads = Utils.findRequiredViewAsType(source, R.id.txt_no_downloads, "field 'txtNoDownloads'", TextView.class);
    }

    @Override
    public void unbind() {
        DownloadsFragment target = this.target;
        // A null target shows unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.txtDownloadsTitle = null;
        target.rvDownloads = null;
        target.txtNoDownloads = null;
    }
}

/*
 * Shows one text part of an article body, rendering it as HTML in Arial Regular in the item's
 * TextView.
 */
package co.ixsara.theanfieldwrap.writingDetails.viewholders;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import holders.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.utils.FontManager;

public class ContentTextViewHolder extends BaseViewHolder {

    @BindView(R.id.txt_article_content)TextView txtArticleContent;

    public ContentTextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        txtArticleContent.setTypeface(FontManager.getInstance().getArialRegular());
    }

    @Override
    public void bind(String data) {
        super.bind(data);
        //Replace newlines with <br>
        data = data.replaceAll("\\n", "<br>");
        txtArticleContent.setText(Html.fromHtml(data));
    }
}

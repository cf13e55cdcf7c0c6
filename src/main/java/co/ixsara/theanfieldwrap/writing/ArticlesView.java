package co.ixsara.theanfieldwrap.writing;

import co.ixsara.theanfieldwrap.data.Article;
import co.ixsara.theanfieldwrap.utils.BaseView;

import java.util.List;

/**
 * The articles list as its presenter sees it; BaseView's members keep their meanings.
 */
public interface ArticlesView extends BaseView<ArticlesPresenter> {

    /** A page of articles; the first page replaces the list. */
    void showArticles(List<Article> articles, int page);
}

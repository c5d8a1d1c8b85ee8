/*
 * A BaseView whose shown search result is brought up to date through updateSearchResult.
 */
package cn.rallato.employee.ui.views;

public interface SearchResultView extends BaseView {
    void updateSearchResult();
}

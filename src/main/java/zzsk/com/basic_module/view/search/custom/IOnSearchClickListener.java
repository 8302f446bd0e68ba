/*
 * Receives the text from SearchFragment's field when a search is triggered.
 */
package zzsk.com.basic_module.view.search.custom;

public interface IOnSearchClickListener {
    void OnSearchClick(String keyword);
}

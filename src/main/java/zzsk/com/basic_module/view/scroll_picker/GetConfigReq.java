/*
 * Holder for picker options. PickerScrollView draws each categoryName and matches the preselected
 * name against it.
 */
package zzsk.com.basic_module.view.scroll_picker;

/**
 * 选择项配置
 */
public class GetConfigReq {

    public static class DatasBean {
        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}

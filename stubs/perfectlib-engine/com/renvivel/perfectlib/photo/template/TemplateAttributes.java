// Stand-in for the try-on SDK's TemplateAttributes, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.photo.template;

public class TemplateAttributes {
    public static class InputItem {
        public Object attr_name;
    }
    public static class InputOption {
        public Object attr_name;
    }
    public static class InputSetting {
        public Object attr_name;
    }
}

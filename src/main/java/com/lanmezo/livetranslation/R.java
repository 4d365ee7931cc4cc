package com.lanmezo.livetranslation;

public final class R {
    private R() {}

    public static final class dimen {
        public static final int field_name_text_size=0x7f0700f4;
        public static final int field_value_disabled_text_size=0x7f0700f5;
        public static final int field_value_text_size=0x7f0700f6;
        public static final int page_title_text_size=0x7f0704af;
        public static final int space=0x7f070551;
        public static final int space2=0x7f070552;
        public static final int space3=0x7f070553;
        public static final int space4=0x7f070554;
        public static final int space5=0x7f070555;
        public static final int space6=0x7f070556;
        public static final int space7=0x7f070557;
        private dimen() {}
    }

    public static final class drawable {
        public static final int selectable_field_value=0x7f080507;
        private drawable() {}
    }

    public static final class id_2 {
        public static final int close=0x7f0a013a;
        public static final int enable_translation=0x7f0a0227;
        public static final int history_bottomsheet_container=0x7f0a02cc;
        public static final int history_recyclerView=0x7f0a02cd;
        public static final int history_title=0x7f0a02ce;
        public static final int live_sentences_container=0x7f0a0386;
        public static final int live_translation_enable_title=0x7f0a0387;
        public static final int live_translation_language_title=0x7f0a0388;
        public static final int live_translation_language_value=0x7f0a0389;
        public static final int live_translation_size_large=0x7f0a038a;
        public static final int live_translation_size_medium=0x7f0a038b;
        public static final int live_translation_size_small=0x7f0a038c;
        public static final int live_translation_size_title=0x7f0a038d;
        public static final int live_translation_title=0x7f0a038e;
        public static final int open_history=0x7f0a0411;
        public static final int sentence=0x7f0a051e;
        public static final int sentences=0x7f0a051f;
        public static final int settings_panel=0x7f0a0524;
        private id_2() {}
    }

    public static final class layout {
        public static final int history=0x7f0d00af;
        public static final int live_sentences=0x7f0d00d3;
        public static final int sentence_item=0x7f0d018a;
        public static final int settings_panel=0x7f0d018b;
        private layout() {}
    }

    public static final class string {
        public static final int close=0x7f1404c1;
        public static final int history_title=0x7f14095a;
        public static final int open_history=0x7f140d62;
        private string() {}
    }

    public static final class style {
        public static final int FieldName=0x7f150169;
        public static final int FieldValue=0x7f15016a;
        public static final int FieldValue_Disabled=0x7f15016b;
        public static final int FieldValue_Selectable=0x7f15016c;
        public static final int PageTitle=0x7f1501cb;
        private style() {}
    }
}

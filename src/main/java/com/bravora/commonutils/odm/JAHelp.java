/*
 * Data holder for help documents: an author and version string plus a list of HelpsBean entries.
 * Each entry has a type, separator style, name, hidden flag and a two-level list of RowsBean
 * entries that carry text, styling and inline image settings. Every member is a field with a plain
 * getter and setter, and lists are stored and returned by reference. The nested HelpsBean and
 * RowsBean implement Serializable; for Java serialization to succeed, the concrete lists placed in
 * Rows must themselves be serializable.
 */
package com.bravora.commonutils.odm;

import java.io.Serializable;
import java.util.List;

public class JAHelp {

    /**
     * 作者
     */
    private String Author;

    /**
     * 版本号
     */
    private String Version;

    /**
     * Null until setHelps is called; the getter returns that same list object.
     */
    private List<HelpsBean> Helps;

    public String getAuthor() {
        return Author;
    }

    /**
     * Field names here start with capital letters; setters assign them directly with no checks.
     */
    public void setAuthor(String author) {
        Author = author;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public List<HelpsBean> getHelps() {
        return Helps;
    }

    public void setHelps(List<HelpsBean> helps) {
        Helps = helps;
    }

    /**
     * Implements Serializable, so every field it holds, including the RowsBean elements, must be
     * serializable too, which RowsBean satisfies by also implementing it.
     */
    public static class HelpsBean implements java.io.Serializable {
        /**
         * 该帮助文档的类型
         * {@link #getHelpType()}
         */
        private int HelpType;

        /**
         * 分割线类型
         * {@link #getSeparatorStyle()}
         */
        private int SeparatorStyle;

        /**
         * 帮助文档的名字
         * {@link #getName()}
         */
        private String Name;

        /**
         * 帮助文档中的rows
         * {@link #getRows()}
         */
        private List<List<RowsBean>> Rows;

        /**
         * 帮助文档是否隐藏
         * {@link #Hidden()}
         */
        private boolean Hidden;

        public int getHelpType() {
            return HelpType;
        }

        public void setHelpType(int helpType) {
            this.HelpType = helpType;
        }

        public int getSeparatorStyle() {
            return SeparatorStyle;
        }

        public void setSeparatorStyle(int separatorStyle) {
            SeparatorStyle = separatorStyle;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            this.Name = name;
        }

        /**
         * Rows nests lists two levels deep: the outer list holds inner lists, and each inner list
         * holds RowsBean entries; either level may be null or empty, since nothing here fills it
         * in.
         */
        public List<List<RowsBean>> getRows() {
            return Rows;
        }

        public void setRows(List<List<RowsBean>> rows) {
            this.Rows = rows;
        }

        /**
         * Reads the Hidden flag, false unless setHidden was called; this getter carries no is or
         * get prefix.
         */
        public boolean Hidden() {
            return Hidden;
        }

        public void setHidden(boolean hidden) {
            Hidden = hidden;
        }

        /**
         * Holds one row's value, text styling and inline image settings; all fields default to
         * null, 0 or false until set.
         */
        public static class RowsBean implements Serializable {
            /**
             * 字体大小
             * {@link #getTextSize()}
             */
            private String TextSize;
            /**
             * 文本的语言
             * {@link #getLanguage()}
             */
            private String Language;
            /**
             * 该Row的文本颜色， 字符串
             * {@link #getTextColor()}
             */
            private String TextColor;
            /**
             * 该Row的类型
             * {@link #getType()}
             */
            private int Type;
            /**
             * 该Row中字符串是否被加粗
             * {@link #isBlod()}
             */
            private boolean Blod;
            /**
             * 该Row的值
             * {@link #getValue()}
             */
            private String Value;

            /**
             * 内嵌图片
             * {@link #getInlineImage()}
             */
            private String InlineImage;

            /**
             * 内嵌图片的高度
             * {@link #getInlineImageHeight()}
             */
            private int InlineImageHeight;

            /**
             * 内嵌图片的宽度
             * {@link #getInlineImageWidth()}
             */
            private int InlineImageWidth;

            /**
             * 文字是否居中
             * {@link #isTextCenter()}
             */
            private boolean TextCenter;

            public String getTextSize() {
                return TextSize;
            }

            /**
             * TextSize is stored as a string, not a number; the setter keeps whatever string it is
             * given.
             */
            public void setTextSize(String sizeFromTag) {
                TextSize = sizeFromTag;
            }

            public String getLanguage() {
                return Language;
            }

            public void setLanguage(String language) {
                Language = language;
            }

            /**
             * TextColor is also a string; this class does not parse it into a color.
             */
            public String getTextColor() {
                return TextColor;
            }

            public void setTextColor(String textColor) {
                TextColor = textColor;
            }

            public int getType() {
                return Type;
            }

            public void setType(int type) {
                Type = type;
            }

            /**
             * Reads the Blod field, spelled that way in both the field and its accessors.
             */
            public boolean isBlod() {
                return Blod;
            }

            public void setBlod(boolean blod) {
                Blod = blod;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String value) {
                Value = value;
            }

            public String getInlineImage() {
                return InlineImage;
            }

            public void setInlineImage(String inlineImage) {
                InlineImage = inlineImage;
            }

            /**
             * Inline image height and width are ints defaulting to 0 when never set; no check ties
             * them to InlineImage being present.
             */
            public int getInlineImageHeight() {
                return InlineImageHeight;
            }

            public void setInlineImageHeight(int inlineImageHeight) {
                InlineImageHeight = inlineImageHeight;
            }

            public int getInlineImageWidth() {
                return InlineImageWidth;
            }

            public void setInlineImageWidth(int inlineImageWidth) {
                InlineImageWidth = inlineImageWidth;
            }

            public boolean isTextCenter() {
                return TextCenter;
            }

            public void setTextCenter(boolean textCenter) {
                TextCenter = textCenter;
            }

            /**
             * Lists all ten fields in declaration order, with string fields wrapped in single
             * quotes, so a null string prints as 'null'; for example a row with only Type 1 and
             * Value "Hi" set prints RowsBean{TextSize='null', Language='null', TextColor='null',
             * Type=1, Blod=false, Value='Hi', InlineImage='null', InlineImageHeight=0,
             * InlineImageWidth=0, TextCenter=false}.
             */
            @Override
            public String toString() {
                return "RowsBean{" +
                        "TextSize='" + TextSize + '\'' +
                        ", Language='" + Language + '\'' +
                        ", TextColor='" + TextColor + '\'' +
                        ", Type=" + Type +
                        ", Blod=" + Blod +
                        ", Value='" + Value + '\'' +
                        ", InlineImage='" + InlineImage + '\'' +
                        ", InlineImageHeight=" + InlineImageHeight +
                        ", InlineImageWidth=" + InlineImageWidth +
                        ", TextCenter=" + TextCenter +
                        '}';
            }
        }
    }
}

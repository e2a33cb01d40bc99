/*
 * Describes a title bar as a hidden-bar number, a title string, and two lists of items, Left and
 * Right. Each item has a type, font size, font colour, text, local image index and remote image
 * URL. Left and Right have identical fields and methods but are separate types, so a list of one
 * cannot hold the other. The outer toString prints both lists, which call each item's toString, so
 * one call gives the whole nested structure.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

public class TittleTextBean {

    /**
     * hiddenBar is an int that defaults to 0 and is returned unchanged, with no restriction to 0
     * or 1.
     */
    private int hiddenBar;
    private String title;
    private List<Left> left;
    private List<Right> right;

    public void setHiddenBar(int hiddenBar) {
        this.hiddenBar = hiddenBar;
    }

    public int getHiddenBar() {
        return hiddenBar;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setLeft(List<Left> left) {
        this.left = left;
    }

    public List<Left> getLeft() {
        return left;
    }

    public void setRight(List<Right> right) {
        this.right = right;
    }

    public List<Right> getRight() {
        return right;
    }

    /**
     * Both lists are printed through List.toString, which gives "[]" for an empty list. String
     * concatenation turns an unset list into "null", so the two cases look different in the
     * output.
     */
    @Override
    public String toString() {
        return "TittleTextBean{" +
                "hiddenBar=" + hiddenBar +
                ", title='" + title + '\'' +
                ", left=" + left +
                ", right=" + right +
                '}';
    }

    /**
     * Left is an inner, non-static class. Every instance needs an enclosing TittleTextBean and is
     * created as outer.new Left(), so any code that builds items must have a TittleTextBean at
     * hand.
     */
    public class Left {

        private int type;
        private int fontSize;
        private String fontColor;
        private String text;
        /**
         * localImageIndex and remoteImageUrl are two separate image fields on the same item.
         * Nothing here chooses between them; the reader of the bean decides which to use.
         */
        private int localImageIndex;
        private String remoteImageUrl;

        public int getLocalImageIndex() {
            return localImageIndex;
        }

        public void setLocalImageIndex(int localImageIndex) {
            this.localImageIndex = localImageIndex;
        }

        public String getRemoteImageUrl() {
            return remoteImageUrl;
        }

        public void setRemoteImageUrl(String remoteImageUrl) {
            this.remoteImageUrl = remoteImageUrl;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        /**
         * Lists all six fields, with the string fields in single quotes. A null text therefore
         * prints as 'null'.
         */
        @Override
        public String toString() {
            return "Left{" +
                    "type=" + type +
                    ", fontSize=" + fontSize +
                    ", fontColor='" + fontColor + '\'' +
                    ", text='" + text + '\'' +
                    ", localImageIndex=" + localImageIndex +
                    ", remoteImageUrl='" + remoteImageUrl + '\'' +
                    '}';
        }
    }

    /**
     * Right is also an inner class, needs an enclosing instance in the same way, and copies Left
     * field for field. A change to one class does not carry over to the other.
     */
    public class Right {

        private int type;
        private int fontSize;
        private String fontColor;
        private String text;
        private int localImageIndex;
        private String remoteImageUrl;

        public int getLocalImageIndex() {
            return localImageIndex;
        }

        public void setLocalImageIndex(int localImageIndex) {
            this.localImageIndex = localImageIndex;
        }

        public String getRemoteImageUrl() {
            return remoteImageUrl;
        }

        public void setRemoteImageUrl(String remoteImageUrl) {
            this.remoteImageUrl = remoteImageUrl;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        /**
         * Same format as Left.toString apart from the "Right" prefix, which is the only thing that
         * tells the two sides apart in the output.
         */
        @Override
        public String toString() {
            return "Right{" +
                    "type=" + type +
                    ", fontSize=" + fontSize +
                    ", fontColor='" + fontColor + '\'' +
                    ", text='" + text + '\'' +
                    ", localImageIndex=" + localImageIndex +
                    ", remoteImageUrl='" + remoteImageUrl + '\'' +
                    '}';
        }
    }
}

/*
 * Immutable chat bubble: the constructor sets all five values once, and afterwards they are only
 * read through getters.
 */
package com.talvedor.sample.mvp.model.entity;

// One chat bubble: type 0 = own (right), 1 = other (left); image 0 = text, else content is an image URL.
public class ChatModel {
    private int imgId;
    private String name;
    private String content;
    private int type;
    private int image;

    /**
     * The arguments come in field order; imgId and image are both ints, so swapping them still
     * compiles but changes the avatar and the text-or-image choice.
     */
    public ChatModel(int imgId, String name, String content, int type, int image) {
        this.imgId = imgId;
        this.name = name;
        this.content = content;
        this.type = type;
        this.image = image;
    }

    public int getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public int getImage() {
        return image;
    }
}

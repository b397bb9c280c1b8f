package com.caldalia.reader.entity.server;

/**
 * One user review on the membership page: name, avatar and star images (resource ids) and text.
 */
public class CommentData {
    private final String nickname;
    private final int avatar;
    private final String content;
    private final int starValue;

    public CommentData(String nickname, int avatar, String content, int starValue) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.content = content;
        this.starValue = starValue;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getStarValue() {
        return starValue;
    }
}

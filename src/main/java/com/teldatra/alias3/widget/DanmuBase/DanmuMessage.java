/*
 * Holds the data for one danmaku line: the sender's UserEntity, nickname, doll name, avatar URL
 * and a tag. The fields are public and also exposed through plain getters and setters, so callers
 * may use either. Nothing is validated, and every field starts as null.
 */
package com.teldatra.alias3.widget.DanmuBase;

import com.teldatra.api.bean.UserEntity;

public class DanmuMessage {

    public UserEntity user;
    public String nickname;
    public String dollName;
    public String avatarUrl;
    public String tag;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDollName() {
        return dollName;
    }

    public void setDollName(String dollName) {
        this.dollName = dollName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

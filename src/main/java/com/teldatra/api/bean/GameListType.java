/*
 * Built through its constructor, which takes both payloads; type tells a reader which of the two
 * to use.
 */
package com.teldatra.api.bean;

/**
 * One line of the room's chat list: a chat line ("DanMu") or a user entering ("Come").
 */
public class GameListType
{
    private String type;
    private DanmakuEntity danmakuEntity;
    private EnterRoomPersonBean enterRoomPersonBean;

    public String getType()
    {
        return type;
    }

    public DanmakuEntity getDanmakuEntity()
    {
        return danmakuEntity;
    }

    public EnterRoomPersonBean getEnterRoomPersonBean()
    {
        return enterRoomPersonBean;
    }

    /**
     * The constructor stores all three values as given and checks nothing.
     */
    public GameListType(String type, DanmakuEntity danmakuEntity, EnterRoomPersonBean enterRoomPersonBean)
    {
        this.type = type;
        this.danmakuEntity = danmakuEntity;
        this.enterRoomPersonBean = enterRoomPersonBean;
    }
}

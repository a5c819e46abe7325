/*
 * Describes one goods item and, through grab_doll_machine, the machine that holds it and that
 * machine's camera streams. Every class here is Serializable because MyDollEntity writes its goods
 * with writeSerializable, so adding a field of a non-Serializable type would break parcelling a
 * doll. Every field has only a getter.
 */
package com.teldatra.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One goods (doll) with the claw machine that holds it and that machine's cameras.
 */
public class SkuEntity implements Serializable
{
    private int id;
    private String doll_name;
    private int price;
    private PictureEntity picture;
    private GoodsType category;
    private GrabDollMachine grab_doll_machine;

    public int getId()
    {
        return id;
    }

    public String getDoll_name()
    {
        return doll_name;
    }

    public int getPrice()
    {
        return price;
    }

    public PictureEntity getPicture()
    {
        return picture;
    }

    public GoodsType getCategory()
    {
        return category;
    }

    public GrabDollMachine getGrab_doll_machine()
    {
        return grab_doll_machine;
    }

    /**
     * The claw machine and its cameras.
     */
    public static class GrabDollMachine implements Serializable
    {
        private int id;
        private List<CameraEntity> cameraEntityList;

        public int getId()
        {
            return id;
        }

        public List<CameraEntity> getCameraEntityList()
        {
            return cameraEntityList;
        }
    }

    /**
     * One camera: the direction it faces and its live stream url.
     */
    public static class CameraEntity implements Serializable
    {
        /**
         * Kept as raw text rather than an enum, so a facing value the client does not know still
         * parses.
         */
        private String towardTypeEnum;
        private String url;

        public String getTowardTypeEnum()
        {
            return towardTypeEnum;
        }

        public String getUrl()
        {
            return url;
        }
    }
}

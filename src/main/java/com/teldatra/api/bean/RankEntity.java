/*
 * Holds one ranking board, where list gives the entries and user gives the signed-in user's own
 * place. The nested types share nickname, icon and param, but only UserBean carries a rank number.
 * param is a String in both, so the ranked amount arrives as text rather than as a number.
 */
package com.teldatra.api.bean;

import java.util.List;

/**
 * A ranking board, sent without the envelope: its entries and the user's own place.
 */
public class RankEntity
{
    private List<ListBean> list;
    private UserBean user;

    public List<ListBean> getList()
    {
        return list;
    }

    public UserBean getUser()
    {
        return user;
    }

    /**
     * One entry of the board; param is the ranked amount.
     */
    public static class ListBean
    {
        private String nickname;
        private String icon;
        private String param;

        public String getNickname()
        {
            return nickname;
        }

        public String getIcon()
        {
            return icon;
        }

        public String getParam()
        {
            return param;
        }
    }

    /**
     * The user's own place; a rank outside 1 to 100 means not ranked.
     */
    public static class UserBean
    {
        /**
         * An int, so a reply that omits it leaves 0, which falls outside 1 to 100 and reads as not
         * ranked.
         */
        private int rank;
        private String nickname;
        private String icon;
        private String param;

        public int getRank()
        {
            return rank;
        }

        public String getNickname()
        {
            return nickname;
        }

        public String getIcon()
        {
            return icon;
        }

        public String getParam()
        {
            return param;
        }
    }
}

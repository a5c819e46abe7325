/*
 * Holds constants and a few functions that return fixed strings; nothing here changes at run time.
 * Members of AppKeys marked @JvmStatic or @JvmField can be reached from Java as
 * AppConfig.AppKeys.name() or AppConfig.AppKeys.name without going through INSTANCE.
 */
package com.teldatra.alias3.enums

/**
 * App settings (server addresses, WeChat ids) and the names values are stored and passed under.
 * Every stored value has one name here; writers and readers use the same one.
 */
object AppConfig {

    /** The server: the stand-in on this machine (stubs/server). */
    const val baseUrl = "http://127.0.0.1:18080/"

    /** The game websocket; the app adds ?token=<SESSION>[&machineId=<id>]. */
    val socketUrl = "ws://127.0.0.1:18081/ws"

    /** PlayerEntity.status values (room socket message type 1). */
    const val statusPlaying = 1
    const val statusIdle = 0

    /** Boolean: the share prompt after the first failed catch is still to be shown. */
    const val firstCatchKey = "first_catch"

    fun appSecret(): String = "standinsecret"

    /**
     * Names under which values are stored or passed between screens and services; each function
     * returns the same string on every call.
     */
    object AppKeys {
        /** The signed-in LoginEntity (SpUtils object). */
        const val LOGIN_INFO = "login_info"

        /**
         * Allowed as a const only because baseUrl is const too, so the concatenation is fixed at
         * compile time. socketUrl, a plain val, could not be used this way.
         */
        const val USER_AGREEMENT_URL = baseUrl + "page/agreement"

        /** Text shown with the user's level in the backpack. */
        @JvmField
        val levelTipsKey = "level_tips"

        @JvmStatic
        fun wxAppId() = "wx0000000000000000"

        /**
         * The result ends with an empty code parameter, so callers append the invite code.
         */
        @JvmStatic
        fun shareUrl() = baseUrl + "page/invite?code="

        @JvmStatic
        fun customerServiceUrl() = baseUrl + "page/customer"

        @JvmStatic
        fun userLevelKey() = "user_level"

        @JvmStatic
        fun userTransportKey() = "user_transport"

        @JvmStatic
        fun inviteCodeKey() = "invite_code"

        @JvmStatic
        fun shareGoldKey() = "share_gold"

        @JvmStatic
        fun musicKey() = "music"

        /** SkuEntity extra of GameActivity. */
        @JvmStatic
        fun skuEntityKey() = "sku_entity"

        /** RoomService's action extra and its values. */
        @JvmStatic
        fun dataKey() = "action"

        @JvmStatic
        fun leaveRoom() = "exit_room"

        @JvmStatic
        fun machineIdKey() = "id"

        /** CameraEntity.towardTypeEnum values. */
        @JvmStatic
        fun cameraFront() = "FRONT"

        @JvmStatic
        fun cameraSide() = "SIDE"

        @JvmStatic
        fun directionUp() = "up"

        @JvmStatic
        fun directionDown() = "down"

        @JvmStatic
        fun directionLeft() = "left"

        @JvmStatic
        fun directionRight() = "right"
    }
}

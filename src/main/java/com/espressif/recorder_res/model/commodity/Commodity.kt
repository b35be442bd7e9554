package com.espressif.recorder_res.model.commodity

class Commodity(
    /**
     * 商品 id
     */
    val id: Int,

    /**
     * 商品名称
     */
    val name: String,

    /**
     * 积分
     */
    val point: Int,

    /**
     * 图片 url
     */
    val image: String
)

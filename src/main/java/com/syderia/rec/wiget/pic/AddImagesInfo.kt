package com.syderia.rec.wiget.pic

/**
 * 选择图片信息
 */
class AddImagesInfo(val imgUrl: Any, val type: String)

package com.github.brabeza.http

/**
 * <p>Description: multipart/form-data中的一个部分。</p>
 *
 * @param[name] 表单字段名。
 */
class PartData(val name: String) {
    /** A file part carries its file name; a plain field leaves it null. */
    var fileName: String? = null

    var content: ByteArray = ByteArray(0)
}

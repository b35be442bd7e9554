/*
 * Joins several input streams into one that reads them in list order, moving to the next stream
 * whenever the current one hits end of stream. The queue holds streams not yet started, while the
 * list keeps all of them for close.
 */
package com.github.brabeza.http

import java.io.IOException
import java.io.InputStream
import java.util.LinkedList

/**
 * <p>Description: 将多个InputStream合并成只有一个InputStream的工具类。</p>
 *
 * @constructor Creates a new [MultiInputStream] object.
 *
 * @param[parts] 多个InputStream的集合。
 */
class MultiInputStream(parts: List<InputStream>) : InputStream() {

    /**
     * InputeStream的队列。
     */
    private val queue = LinkedList<InputStream>()

    /**
     * InputeStream的列表。
     */
    private val list = ArrayList<InputStream>()

    /**
     * 当前操作的InputStream。
     */
    @Volatile
    private var currentStream: InputStream?

    init {
        queue.addAll(parts)
        list.addAll(queue)
        // An empty parts list leaves this null, so every read returns -1.
        currentStream = queue.poll()
    }

    /**
     * 读一个byte。
     */
    @Throws(IOException::class)
    override fun read(): Int {
        currentStream ?: return -1
        var b = currentStream!!.read()
        // 跳过已读完（或为空）的InputStream
        while (b == -1) {
            // Once the queue is empty, currentStream stays null and later reads return -1 at once.
            currentStream = queue.poll()
            if (currentStream == null) {
                break
            }
            b = currentStream!!.read()
        }
        return b
    }

    /**
     * 关闭所有的InputStream。
     */
    override fun close() {
        for (stream in list) {
            try {
                stream.close()
            } catch (e: Exception) {
                //ignore
            }
        }
    }
}

/*
 * Passes the blocks to the result view, and does nothing if that view is absent.
 */
package com.gartevia.comic.service

import com.gartevia.comic.data.vo.translate.AITextBlock

fun FloatService.setAutoResultBlocks(blockList: List<AITextBlock>) {
    floatAutoResult?.setBlockList(blockList)
}

/*
 * Holds frame buffers in first-in, first-out order. add drops nulls, and poll returns null once
 * the queue is empty.
 */
package com.app.jagles.pojo;

import java.util.ArrayDeque;
import java.util.Queue;

public class MediaBufferQueue {
	private Queue<FrameBuffer> datas = new ArrayDeque<>();
	
	public void add(FrameBuffer buf) {
		if (buf != null) {
			datas.add(buf);
		}
	}
	
	public FrameBuffer poll() {
		return datas.poll();
	}
	
	public void flush() {
		datas.clear();
	}
	
	public boolean isEmpty() {
		return datas.isEmpty();
	}
}

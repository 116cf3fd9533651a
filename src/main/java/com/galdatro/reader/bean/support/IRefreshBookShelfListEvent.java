package com.galdatro.reader.bean.support;

/**
 * 书架列表刷新事件
 */
public class IRefreshBookShelfListEvent {
}

/*
 * Empty class with no members, so an instance carries nothing but its type.
 */
package com.galdatro.reader.bean.support;

public class IRefreshCollectionListEvent {
}

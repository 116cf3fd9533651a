/*
 * Empty class with no fields or methods, so an instance carries nothing but its type.
 */
package com.galdatro.reader.bean.support;

public class FindResBean {
}

/*
 * Empty class with no fields or methods of its own.
 */
package com.solbetia.jiyu.bean;

public class TaskItemBean {
}

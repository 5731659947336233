package com.bravora.commonutils.adapter.quick.entity;

/**
 * A list item that names its own view type.
 */
public interface MultiItemEntity {

    int getItemType();
}

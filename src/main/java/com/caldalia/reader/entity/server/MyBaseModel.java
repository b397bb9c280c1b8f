/*
 * Empty subclass of the mvvmhabit BaseModel that AuthEntity, PlanFindEntity and StstokenEntity
 * extend.
 */
package com.caldalia.reader.entity.server;

import me.goldze.mvvmhabit.base.BaseModel;

public class MyBaseModel extends BaseModel {


}

package com.caldalia.reader.entity.server;

/**
 * Cloud storage capacity answer; no field of it is read.
 */
public class CapacityDTO extends MyBaseModel {
}

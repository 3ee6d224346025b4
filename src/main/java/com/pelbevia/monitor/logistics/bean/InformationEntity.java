package com.pelbevia.monitor.logistics.bean;

/**
 * Message centre entry (app/message/*); no screen reads it yet.
 */
public class InformationEntity {
}

package com.dalvafen.bussiness.device;

/**
 * Extra registration parameters a Connector may take along with an event entry. The connectors in
 * use need none, and callers pass null.
 */
public interface IParamEntry {
}

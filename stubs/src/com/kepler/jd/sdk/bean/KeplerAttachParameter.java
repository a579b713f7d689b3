/*
 * Stand-in for the JD Kepler SDK (com.kepler.jd; not served here): the JD union service is
 * absent, so set-up fails and no JD page opens.
 */
package com.kepler.jd.sdk.bean;

/**
 * Extra parameters sent along when a JD page opens.
 */
public class KeplerAttachParameter {
}

package app.model;

/**
 * A job (MOS) for the ACFT screen. ACFTFragment only declares a field of this type and never
 * fills it, so the class holds nothing.
 */
public class JobModel {
}

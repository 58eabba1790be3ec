package com.obrolin.charger.data.entities;

/**
 * Reply of otp_password. Callers only wait for it; no field of it is read.
 */
public class OtpModel {
}

/*
 * Holds no data; the class type alone is what an instance conveys.
 */
package com.pelmevex.app251437.model.publish;

public class UploadPaiFailedEvent {
}

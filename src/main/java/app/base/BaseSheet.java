/*
 * Generated component type that exposes the sheet entry point to callers.
 */
package app.base;

import dagger.hilt.internal.GeneratedComponent;

import sheet.SheetEntryPoint;

public abstract class BaseSheet implements SheetEntryPoint, GeneratedComponent {

}

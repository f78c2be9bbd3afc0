/*
 * Exposes the AnalyticsHandler used to report errors.
 */
package app.di2

import analytics2.AnalyticsHandler

/**
 * 用于处理异常报告。
 */
interface ErrorReporterProvider {
    val errorReporter: AnalyticsHandler
}

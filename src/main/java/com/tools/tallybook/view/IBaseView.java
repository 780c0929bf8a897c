/*
 * Empty marker interface that the view interfaces here extend as a common type.
 */
package com.tools.tallybook.view;

public interface IBaseView {
}

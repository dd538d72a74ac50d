package gui;

/**
 * Структура секций для всех класов с параметрами.
 */
public enum EnumSections {
	
	/**
	 * Every key is looked up together with one of these sections.
	 */
	PROXY,
	UPDATESERVER;
	
}

package ru.tallario.plus.client.ui.client.main

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical stack where each RecyclerView gets whatever height the other children leave.
 */
class CustomLinearLayout(
	context: Context,
	attrSet: AttributeSet
) : LinearLayout(context, attrSet) {

	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		// Рассчитываем высоту, необходимую для всех элементов, кроме RecyclerView
		var totalHeightWithoutRecycler = 0

		// Sums the measured heights plus the top and bottom margins of the non-RecyclerView
		// children. With b = 1000 and the others totalling 300, the recycler gets 700. If there
		// are several RecyclerViews, each receives that full amount.
		for (i in 0 until childCount) {
			val child = getChildAt(i)

			// Если элемент не является RecyclerView, добавляем его высоту к общей
			if (child !is RecyclerView) {
				totalHeightWithoutRecycler += child.measuredHeight + ((child.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) + ((child.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
			}
		}

		// Теперь определяем оставшееся пространство для RecyclerView
		val recyclerHeight = (b - t) - totalHeightWithoutRecycler  // Высота для RecyclerView

		var currentTop = 0  // Начальная позиция для первого элемента

		// Размещаем элементы
		for (i in 0 until childCount) {
			val child = getChildAt(i)

			// Если это RecyclerView, задаем ему рассчитанную высоту
			if (child is RecyclerView) {
				val childLeft = ((child.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
				val childTop = currentTop + ((child.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
				val childRight = (r - l) - ((child.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
				// The bottom adds the top margin, so the box keeps the full recyclerHeight. At
				// currentTop 100 with margin 8 and height 500, it spans 108 to 608.
				val childBottom = currentTop + recyclerHeight + ((child.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)

				// Размещаем RecyclerView
				child.layout(childLeft, childTop, childRight, childBottom)

				// После RecyclerView продолжаем размещать элементы после него
				currentTop += recyclerHeight + ((child.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) + ((child.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
			} else {
				// Для остальных элементов размещаем их с нужным отступом
				val childLeft = ((child.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
				val childTop = currentTop + ((child.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
				val childRight = (r - l) - ((child.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
				// The same offset applies here, so the child keeps its measured height below its
				// top margin.
				val childBottom = currentTop + child.measuredHeight + ((child.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)

				// Размещаем элемент
				child.layout(childLeft, childTop, childRight, childBottom)

				// Добавляем высоту элемента и его отступы, чтобы рассчитать положение следующего элемента
				currentTop += child.measuredHeight + ((child.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) + ((child.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
			}
		}
	}
}

/*
 * Renders the homework screen: a fixed top bar above a body chosen by the current ExamScreenState.
 * ExamScreen stacks HomeworkTopBar over ExamStateContent. ExamStateContent shows a spinner while
 * loading, a centered message when blocked, the result with a resubmit button, or the answer
 * editor with a submit button. The result and editor bodies sit in ContentContainer, which caps
 * their width and centers them. The screen keeps no state of its own: the caller supplies uiState
 * and answers and is told of every action through the callbacks. All sizes go through
 * rememberDesignScale.
 */
@file:JvmName("ExamScreenKt")

package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.common.drawGradientBackground
import com.gartevio.guoxue.ui.theme.AppFontFamily
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * The outer Box spans the full width with 32 scaled units of side padding. The inner Box is capped
 * at 900 scaled units, so on a wide window the content stays a centered column, and on a narrow
 * one it shrinks to fit.
 */
@Composable
fun ContentContainer(
	modifier: Modifier,
	content: @Composable () -> Unit
) {
	val scale = rememberDesignScale()

	androidx.compose.foundation.layout.Box(
		modifier = modifier
			.fillMaxWidth()
			.padding(horizontal = scale.dp(32)),
		contentAlignment = Alignment.TopCenter
	) {
		androidx.compose.foundation.layout.Box(
			modifier = Modifier
				.widthIn(max = scale.dp(900))
				.fillMaxHeight()
		) {
			content()
		}
	}
}


@Composable
fun ExamStateContent(
	uiState: ExamScreenState,
	answers: SnapshotStateMap<Int, String>,
	onChange: (Int, String) -> Unit,
	onSubmit: (ExamScreenState.Editing) -> Unit,
	onResubmit: () -> Unit,
) {
	val designScale = rememberDesignScale()

	// Each branch paints the full area with the page color, so the background looks the same
	// whatever the state.
	when (uiState) {
		is ExamScreenState.Loading -> {
			Box(
				modifier = Modifier
					.fillMaxSize()
					.background(ColorPalette.page),
				contentAlignment = Alignment.Center
			) {
				CircularProgressIndicator(color = ColorPalette.primary)
			}
		}

		is ExamScreenState.Blocked -> {
			Box(
				modifier = Modifier
					.fillMaxSize()
					.background(ColorPalette.page)
					.padding(designScale.dp(24)),
				contentAlignment = Alignment.Center
			) {
				Text(
					text = uiState.message,
					color = ColorPalette.textSecondary,
					fontSize = designScale.sp(14),
				)
			}
		}

		is ExamScreenState.Result -> {
			Column(
				modifier = Modifier
					.fillMaxSize()
					.background(ColorPalette.page)
			) {

				// weight(1f) gives the content whatever height the button row leaves over. This
				// keeps the button pinned to the bottom, so long content cannot push it off
				// screen. The modifier is a ColumnScope one, so it only works because this call
				// sits inside the Column.
				ContentContainer(
					modifier = Modifier
						.weight(1f)
						.fillMaxHeight(),
				) {
					ExamResultView(uiState.payload, "作业")
				}

				// Only the bottom is padded here, while the submit row below pads all four sides.
				Box(
					modifier = Modifier
						.fillMaxWidth()
						.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = designScale.dp(24)),
					contentAlignment = Alignment.Center
				) {
					// The shape is held in one value because clip and border must use the same
					// one, so the border follows the rounded edge.
					val shape = RoundedCornerShape(designScale.dp(22))
					Box(
						modifier = Modifier
							.width(designScale.dp(220))
							.clip(shape)
							.background(ColorPalette.surface)
							.border(
								1.dp,
								Color(0xFFDED5C3),
								shape
							)
							.clickable(onClick = onResubmit)
							.padding(vertical = designScale.dp(13)),
						contentAlignment = Alignment.Center
					) {
						Text(
							"重新提交",
							color = ColorPalette.ink,
							fontSize = designScale.sp(15),
							fontWeight = FontWeight.Bold
						)
					}
				}
			}
		}

		is ExamScreenState.Editing -> {
			Column(
				modifier = Modifier
					.fillMaxSize()
					.background(ColorPalette.page)
			) {
				ContentContainer(
					modifier = Modifier
						.weight(1f)
						.fillMaxHeight(),
				) {
					PaperContent(
						paperTitle = uiState.paperTitle,
						wordCount = uiState.wordCount,
						items = uiState.items,
						answers = answers,
						onChange = onChange,
						modifier = Modifier.fillMaxSize()
					)
				}

				Box(
					modifier = Modifier
						.fillMaxWidth()
						.padding(designScale.dp(24)),
					contentAlignment = Alignment.Center
				) {
					Box(
						modifier = Modifier
							.width(designScale.dp(200))
							.clip(RoundedCornerShape(designScale.dp(24)))
							.drawGradientBackground(
								168f,
								0f to Color(0xFFC0402F),
								1f to Color(0xFFA5291F)
							)
							.clickable(onClick = { onSubmit(uiState) })
							.padding(vertical = designScale.dp(14)),
						contentAlignment = Alignment.Center
					) {
						Text(
							"提交作业 ⌘⏎",
							color = Color.White,
							fontSize = designScale.sp(15.5),
							fontWeight = FontWeight.SemiBold
						)
					}
				}
			}
		}
	}
}

@Composable
fun HomeworkTopBar(onExit: () -> Unit) {
	val designScale = rememberDesignScale()

	// The divider is overlaid on the bottom edge of the row rather than stacked under it, so the
	// bar stays exactly 72 scaled units tall.
	Box(modifier = Modifier.fillMaxWidth()) {
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.height(designScale.dp(72))
				.background(ColorPalette.card)
				.padding(horizontal = designScale.dp(32)),
			horizontalArrangement = Arrangement.spacedBy(designScale.dp(14)),
			verticalAlignment = Alignment.CenterVertically,
		) {
			//返回按钮
			Text(
				text = "‹",
				modifier = Modifier.clickable(onClick = onExit),
				color = Color(0xFF3A352D),
				fontSize = designScale.sp(22),
			)

			Text(
				text = "作业", color = ColorPalette.ink,
				fontSize = designScale.sp(20),
				fontWeight = FontWeight.Medium,
				fontFamily = AppFontFamily,
				maxLines = 1
			)

			// The weighted Spacer takes the remaining width, which keeps the back arrow and title
			// on the left.
			Spacer(modifier = Modifier.weight(1f))
		}

		// Bottom divider line of the top bar
		Box(
			modifier = Modifier
				.align(Alignment.BottomStart)
				.fillMaxWidth()
				.height(1.dp)
				.background(Color(0xFFECDCC8))
		)
	}
}


@Composable
fun ExamScreen(
	uiState: ExamScreenState,
	answers: SnapshotStateMap<Int, String>,
	onChange: (Int, String) -> Unit,
	onSubmit: (ExamScreenState.Editing) -> Unit,
	onResubmit: () -> Unit,
	onExit: () -> Unit,
) {

	// fillMaxSize makes the column span the whole window, which gives the body's fillMaxSize
	// branches a bounded height to fill.
	val modifier = Modifier.fillMaxSize()
	Column(
		modifier = modifier
	) {
		//标题
		HomeworkTopBar(onExit = onExit)

		// The top bar is measured first, so the state content's fillMaxSize takes only the height
		// left below the bar.
		ExamStateContent(
			uiState, answers, onChange, onSubmit, onResubmit
		)


	}

}

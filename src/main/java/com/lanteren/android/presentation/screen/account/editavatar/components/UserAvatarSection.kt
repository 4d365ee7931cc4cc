package com.lanteren.android.presentation.screen.account.editavatar.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.borderThinColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVAvatar
import com.lanteren.android.daltetia.components.withTestTag
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel
import com.lanteren.android.presentation.screen.account.lvpass.ScreenActionHandler
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun UserAvatarSection(
    modifier: Modifier = Modifier,
    userFirstName: String,
    userAvatarUrl: String?,
    avatarItem: AvatarItemUiModel,
    onEditAvatarClick: () -> Unit
) {
    val context = LocalContext.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .clickableOnce {
                    onEditAvatarClick()
                }
                .withTestTag("myLv_avatarView_button")
                .semantics { ScreenActionHandler(context, 15)(this) },
            contentAlignment = Alignment.TopStart
        ) {
            LVAvatar(
                avatarItem = avatarItem,
                initials = userAvatarUrl
            )
            // Edit badge
            Box(
                modifier = Modifier
                    .size(LVAppDalteTiaTheme.dimens.dimens28)
                    .align(Alignment.TopEnd)
                    .clip(CircleShape)
                    .background(LVAppDalteTiaTheme.surfaceExtraLightColor())
                    .border(
                        LVAppDalteTiaTheme.dimens.dimens1,
                        LVAppDalteTiaTheme.borderThinColor(),
                        CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = LVAppDalteTiaTheme.icons.pen),
                    contentDescription = stringResource(CoreR.string.alt_edit),
                    tint = LVAppDalteTiaTheme.contentIntenseColor(),
                    modifier = Modifier
                        .size(LVAppDalteTiaTheme.dimens.dimens16)
                )
            }
        }

        Text(
            text = userFirstName,
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            color = LVAppDalteTiaTheme.contentIntenseColor(),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = LVAppDalteTiaTheme.spacings.spacing4)
                .withSemanticsId("myLv_avatarUserNameLabel_text")
        )
    }
}


// Cloud code for the local Parse server (stand-in for the hosted Parse service): a new `posts` row
// saved without a postId, as CreateEduPost saves it, gets the next number above those stored.
Parse.Cloud.beforeSave('posts', async (request) => {
	const post = request.object;
	if (post.existed() || post.get('postId') != null) {
		return;
	}
	const last = await new Parse.Query('posts').descending('postId').first({ useMasterKey: true });
	post.set('postId', ((last && last.get('postId')) || 0) + 1);
});
